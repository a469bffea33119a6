/*
 * Static null checks that return the checked reference so they can be used inline; they differ
 * only in exception type and message.
 */
package app.di3;

/**
 * <p>
 *   Класс, необходимый для проверок
 * </p>
 */
public final class Preconditions {

    /**
     * Throws IllegalStateException naming the class by its canonical name, for a required value
     * that was never set.
     */
    public static <T> void checkSet(T reference, Class<T> clazz) {
        if (reference == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }


    /**
     * <p>
     *  Быстрая проверка разыменовывания возвращаемого объекта
     * </p>
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            // Thrown without any message, unlike checkNotNull.
            throw new NullPointerException();
        }
        return reference;
    }


    /**
     * <p>
     *  Альтернатива <b>requireNonNull(..)</b>, которая выбрасывает
     *  <code>NullPointerException</code> с заданным сообщением
     * </p>
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }


    /**
     * <p>
     *   Аналог метода {@link Preconditions#checkNotNull(Object, String)}
     * </p>
     *
     * <p>
     *  Дополнительно, поддерживает с форматированием строки сообщения
     * </p>
     */
    public static <T> T checkNotNullWithFormat(T reference,
                               String errorMessageTemplate, Object errorMessageArg) {
        if (reference == null) {
            // The template is checked only when the reference is null and must hold exactly one
            // %s; none or more than one gives IllegalArgumentException in place of the
            // NullPointerException.
            if (!errorMessageTemplate.contains("%s")) {
                throw new IllegalArgumentException(
                        "errorMessageTemplate has no format specifiers");
            }
            if (errorMessageTemplate.indexOf("%s") != errorMessageTemplate.lastIndexOf("%s")) {
                throw new IllegalArgumentException(
                        "errorMessageTemplate has more than one format specifier");
            }

            String message;
            // A Class argument is shown by its canonical name and anything else through
            // String.valueOf, so a null argument becomes "null"; e.g. "%s must be set" with
            // String.class yields "java.lang.String must be set".
            if (errorMessageArg instanceof Class) {
                message = ((Class) errorMessageArg).getCanonicalName();
            } else {
                message = String.valueOf(errorMessageArg);
            }

            throw new NullPointerException(errorMessageTemplate.replace("%s", message));
        }
        return reference;
    }

}
