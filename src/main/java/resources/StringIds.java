/*
 * Fifteen int identifiers held in public static fields that are not final, so each can be
 * reassigned at runtime; their values increase in field order but are not all consecutive.
 */
package resources;

public abstract class StringIds {
  public static int stringIdFirst = 2131689510;

  public static int stringIdSecond = 2131689511;

  public static int stringIdThird = 2131689512;

  public static int stringIdFourth = 2131689513;

  public static int stringIdFifth = 2131689514;

  public static int stringIdSixth = 2131689515;

  public static int stringIdSeventh = 2131689516;

  public static int stringIdEighth = 2131689517;

  public static int stringIdNinth = 2131689519;

  public static int stringIdTenth = 2131689520;

  public static int stringIdEleventh = 2131689521;

  public static int stringIdTwelfth = 2131689522;

  public static int stringIdThirteenth = 2131689523;

  public static int stringIdFourteenth = 2131689524;

  public static int stringIdFifteenth = 2131689525;
}
