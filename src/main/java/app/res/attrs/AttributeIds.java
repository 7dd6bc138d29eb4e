/*
 * Holds fixed tables of integer resource attribute ids as public static arrays in numbered groups,
 * with no methods, so every reader shares the same array instances. Each non-empty array lists its
 * ids in ascending order, and many groups are empty.
 */
package app.res.attrs;

/**
 * Attribute resource id arrays.
 */
public final class AttributeIds {
	/**
	 * Ten consecutive ids, so position i holds 2130968759 + i, giving 2130968768 at index 9.
	 */
	public static final int[] attrGroup01 = new int[] { 2130968759,
			2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
			2130968765, 2130968766, 2130968767, 2130968768 };

	/**
	 * An empty group has length zero, so a loop over it runs no times and reading index 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrGroup02 = new int[] {};

	public static final int[] attrGroup03 = new int[] {};

	public static final int[] attrGroup04 = new int[] { 2130969388,
			2130969389, 2130969390, 2130969391 };

	public static final int[] attrGroup05 = new int[] { 2130968876,
			2130969364 };

	public static final int[] attrGroup06 = new int[] {};

	public static final int[] attrGroup07 = new int[] {};

	public static final int[] attrGroup08 = new int[] {};

	public static final int[] attrGroup09 = new int[] {};

	public static final int[] attrGroup10 = new int[] {};

	public static final int[] attrGroup11 = new int[] {};

	public static final int[] attrGroup12 = new int[] {};

	public static final int[] attrGroup13 = new int[] {};

	public static final int[] attrGroup14 = new int[] {};

	public static final int[] attrGroup15 = new int[] {};

	public static final int[] attrGroup16 = new int[] { 2130969297,
			2130969298, 2130969299, 2130969300, 2130969301, 2130969302 };

	public static final int[] attrGroup17 = new int[] {};

	/**
	 * Eight consecutive ids from 2130969304 to 2130969311.
	 */
	public static final int[] attrGroup18 = new int[] { 2130969304,
			2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
			2130969310, 2130969311 };

	public static final int[] attrGroup19 = new int[] { 2130969330,
			2130969333 };

	public static final int[] attrGroup20 = new int[] {};

	/**
	 * Ascending but not consecutive; 2130969314 sits at index 4 here and at index 3 of
	 * attrGroup26, so the same id has a different position in each array.
	 */
	public static final int[] attrGroup21 = new int[] { 2130968674,
			2130968912, 2130969124, 2130969303, 2130969314, 2130969448 };

	public static final int[] attrGroup22 = new int[] { 2130968928,
			2130969125 };

	public static final int[] attrGroup23 = new int[] { 2130969530,
			2130969531, 2130969532 };

	public static final int[] attrGroup24 = new int[] { 2130968818,
			2130969529 };

	public static final int[] attrGroup25 = new int[] {};

	public static final int[] attrGroup26 = new int[] { 16842972,
			16843551, 2130969167, 2130969314, 2130969642 };
	public static final int[] attrGroup27 = new int[] { 16842960,
			2130968875 };

	public static final int[] attrGroup28 = new int[] { 2130968930 };

	public static final int[] attrGroup29 = new int[] {};

	public static final int[] attrGroup30 = new int[] {};

	/**
	 * 2130968875 also appears at index 1 of attrGroup27; the other four ids run consecutively from
	 * 2130969393.
	 */
	public static final int[] attrGroup31 = new int[] { 2130968875,
			2130969393, 2130969394, 2130969395, 2130969396 };

	public static final int[] attrGroup32 = new int[] {};

	/**
	 * Holds a single element, so only index 0 is valid.
	 */
	public static final int[] attrGroup33 = new int[] { 2130968870 };
}
