package unnamed;

/**
 * Adds index selection and refresh, both taking an int, to SubtitleListener.
 */
public interface IntListener extends SubtitleListener
{
	void setIndex(int i);

	void refresh(int i);
}
