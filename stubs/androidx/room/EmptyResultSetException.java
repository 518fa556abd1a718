/*
 * Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (not served here): thrown by a
 * generated DAO when a Single query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
