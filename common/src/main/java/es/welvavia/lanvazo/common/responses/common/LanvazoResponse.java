/*
 * Wraps a single payload of any type, set once and returned unchanged by getData.
 */
package es.welvavia.lanvazo.common.responses.common;

/**
 * The server's reply envelope.
 */
public class LanvazoResponse<T> {

    private T data;

    public LanvazoResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
