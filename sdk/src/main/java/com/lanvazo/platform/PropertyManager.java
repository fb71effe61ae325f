/*
 * Abstract base class with no members or behavior of its own.
 */
package com.lanvazo.platform;

public abstract class PropertyManager {
}
