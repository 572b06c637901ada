package unnamed;

// key-value ಕ್ಲಾಸ್ ರಚಿಸಲಾಗಿದೆ ಇದು ಕೇವಲ key-value ಕ್ಲಾಸ್
public abstract class KeyValueEntry {
    public String key;
    public Object value;

    public KeyValueEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
