/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.obsavo.doctor.manager;

public class GlobalManager {
}
