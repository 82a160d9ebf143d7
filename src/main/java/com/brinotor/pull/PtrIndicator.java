package com.brinotor.pull;

/**
 * The pull position that PtrUIHandler is told of.
 */
public class PtrIndicator {
}
