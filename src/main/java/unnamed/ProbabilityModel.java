/*
 * Holds count tables, a byte window given by offset and limit, and a 256-row table that the
 * constructor seeds.
 */
package unnamed;

public class ProbabilityModel {
	public int[] hitCounts = new int[256];
	public int[] missCounts = new int[256];

	public int[] totals = new int[256];
	public int state;
	public byte[] data;

	public int offset;
	public int limit;
	public int[][] probs;

	public int[] slotCounts = new int[32];

	public ProbabilityModel(byte[] data, int offset, int limit) {
		this.data = data;
		this.offset = offset;
		this.limit = limit;
		
		probs = new int[0x100][];

		for (int i = 0; i < 0x100; i++) {
			probs[i] = new int[4];
			// The first three entries of each row start at 0x1000 * i / 0x100, which is 16 * i, so
			// row 255 starts at 4080; the fourth entry stays 0.
			int x = 0x1000 * i / 0x100;
			probs[i][0] = x;
			probs[i][1] = x;
			probs[i][2] = x;
			totals[i] = 256;
			missCounts[i] = 0;
		}
	}
}
