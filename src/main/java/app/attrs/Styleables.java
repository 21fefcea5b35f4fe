/*
 * Holds seven public static arrays of fixed integer constants, grouped as sets A to G, and a
 * public counter. Nothing here reads or changes any of them, so their meaning and use rest with
 * the code that reads them.
 */
package app.attrs;

public abstract class Styleables {
   /**
    * Starts at zero and is never changed here, but any code can write to it because it is public
    * and static.
    */
   public static int counter = 0;
   public static int[] attrSetA = {0x10101A5, 0x101031F, 0x1010647, 0x7F03002A, 0x7F0300B5};
   public static int[] attrSetB = {0x7F030099, 0x7F03009A, 0x7F03009B, 0x7F03009C, 0x7F03009D, 0x7F03009E, 0x7F03009F};
   public static int[] attrSetC = {0x1010532, 0x1010533, 0x101053F, 0x101056F, 0x1010570, 0x7F030097, 0x7F0300A0, 0x7F0300A1, 0x7F0300A2, 0x7F030163};
   public static int[] attrSetD = {0x101019D, 0x101019E, 0x10101A1, 0x10101A2, 0x10101A3, 0x10101A4, 0x1010201, 0x101020B, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
   public static int[] attrSetE = {0x10101A5, 0x1010514};
   public static int[] attrSetF = {0x10100C4, 0x10100EB, 0x10100F1, 0x7F030091, 0x7F030092, 0x7F030093, 0x7F030094, 0x7F030095, 0x7F0300B8, 0x7F0300F9, 0x7F030107, 0x7F03010D};
   public static int[] attrSetG = {0x10100C4};
}
