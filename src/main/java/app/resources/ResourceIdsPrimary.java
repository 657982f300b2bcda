/*
 * Groups three fixed integer identifiers as public constants; the first two values are
 * consecutive.
 */
package app.resources;

public final class ResourceIdsPrimary {
    public static final int firstResourceId = 2131165417;
    public static final int secondResourceId = 2131165418;
    public static final int thirdResourceId = 2131165534;
}
