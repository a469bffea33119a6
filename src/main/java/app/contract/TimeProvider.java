/*
 * Contract for reading the current time in milliseconds through an interface rather than a direct
 * system call.
 */
package app.contract;

public interface TimeProvider {
    long currentTimeMillis();
}
