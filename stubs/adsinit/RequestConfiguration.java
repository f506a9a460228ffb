// Stand-in for the ads SDK's request configuration; the app sets none.
package adsinit;

public final class RequestConfiguration {
}
