package android.media.ViviTV.model;

/**
 * Result of a load: the data on success, otherwise an error code. errorCode stays 0 unless a
 * failure sets it.
 */
public class LoadDataResult<T> {

    private int errorCode;

    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
