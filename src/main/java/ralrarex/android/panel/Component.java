/*
 * Base of the panel parts, and its setLocation body is empty.
 */
package ralrarex.android.panel;

/**
 * A part of a FepPanel. The panel is shown as an Android dialog that lays itself out, so the
 * location is not kept.
 */
public abstract class Component {
	public void setLocation(int x, int y) {}
}
