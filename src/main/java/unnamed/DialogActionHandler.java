package unnamed;

/**
 * What a two-button CustomDialog does when its positive or negative button is clicked.
 */
public interface DialogActionHandler {

    void onPositive(CustomDialog dialog);

    void onNegative(CustomDialog dialog);
}
