package scarmodel;

/**
 * Stand-in for the SCAR adapter SDK's load callback, which is not served here.
 */
public interface LoadListener {
}
