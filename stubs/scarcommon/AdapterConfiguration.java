package scarcommon;

/**
 * Stand-in for the SCAR adapter SDK's configuration, which is not served here.
 */
public class AdapterConfiguration {
}
