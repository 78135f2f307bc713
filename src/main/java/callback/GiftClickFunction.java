/*
 * A one-value callback: the rating dialog hands the stars the user picked to it (PisooActivity
 * implements it from Java, RatingDialog's default ignores the value).
 */
package callback;

public interface GiftClickFunction {
    Object invoke(Object value);
}
