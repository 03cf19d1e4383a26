package com.brarira.tambola.constants;

/**
 * Service call identifiers; SC_EXIT is the only one defined.
 */
public interface ServiceCallConstants {
    int SC_EXIT = 1;
}
