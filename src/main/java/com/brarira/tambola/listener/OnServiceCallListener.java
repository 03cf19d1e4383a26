package com.brarira.tambola.listener;

/**
 * Listener type for service calls, held by DashboardFragment.
 */
public interface OnServiceCallListener {
}
