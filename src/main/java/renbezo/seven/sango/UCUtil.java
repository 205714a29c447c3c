/*
 * Declares a class with no members.
 */
package renbezo.seven.sango;

public class UCUtil
{
}
