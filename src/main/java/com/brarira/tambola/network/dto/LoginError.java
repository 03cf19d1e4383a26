package com.brarira.tambola.network.dto;

/**
 * Body of a refused login (403). Nothing is read from it; only its presence matters.
 */
public class LoginError {
}
