/*
 * Single method returning a value, such as a Boolean, Integer or String.
 */
package app.core;

public interface ValueSupplier {
    Object get();
}
