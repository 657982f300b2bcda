/*
 * Groups two fixed integer identifiers as public constants, two apart in value.
 */
package app.resources;

public final class ResourceIdsSecondary {
    public static final int firstResourceId = 2131296978;
    public static final int secondResourceId = 2131296980;
}
