// Stand-in for eightbitlab BlurView's BlurAlgorithm (BlurView is not served by Maven Central).
package eightbitlab.com.blurview;

/** How a BlurView would blur what lies under it. */
public interface BlurAlgorithm {
}
