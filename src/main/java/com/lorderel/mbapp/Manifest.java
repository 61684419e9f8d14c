/*
 * Declares an empty final class with no members or behavior.
 */
package com.lorderel.mbapp;

public final class Manifest {
}
