package unnamed;

/**
 * Sets the background of the home screen and the opacity of its top bar.
 */
public interface HomeBackgroundController {
    void setBackgroundUrl(String url);

    void setBackgroundAlpha(float alpha);
}
