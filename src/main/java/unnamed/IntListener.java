package unnamed;

/**
 * Adds index selection and refresh, both taking an int, to ViewCallback.
 */
public interface IntListener extends ViewCallback
{
	void setIndex(int i);

	void refresh(int i);
}
