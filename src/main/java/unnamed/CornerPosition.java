/*
 * Four corner positions: top and bottom on each side.
 */
package unnamed;

public enum CornerPosition {
   LEFT_TOP,
   RIGHT_TOP,
   LEFT_BOTTOM,
   RIGHT_BOTTOM
}
