/*
 * Holds five static arrays of numeric ids and nothing else; the class is abstract and exposes only
 * these constants.
 */
package app.styles;

public abstract class StyleAttrs {
  /**
   * The arrays are public and their elements can be changed, so a write to any element is seen by
   * every reader.
   */
  public static final int[] attrIdsA =
      new int[] {
        16843173,
        16843551,
        16844359,
        2130968628,
        2130969278
      };
  public static final int[] attrIdsB =
      new int[] {
        2130969133,
        2130969134,
        2130969135,
        2130969136,
        2130969137,
        2130969138,
        2130969139
      };
  public static final int[] attrIdsC =
      new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969131,
        2130969140,
        2130969141,
        2130969142,
        2130969992
      };
  public static final int[] attrIdsD =
      new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
      };
  /**
   * Its first id is also the first entry of attrIdsA.
   */
  public static final int[] attrIdsE = new int[] {16843173, 16844052};
}
