// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any reachable registry): only the members this app calls.
package com.maning.imagebrowserlibrary.model;

/** The option values the browser builder takes (only those this app uses). */
public class ImageBrowserConfig {
    /** Page change animation; the default is a plain slide. */
    public enum TransformType {
        Transform_Default
    }

    /** Page indicator; a "n/total" text. */
    public enum IndicatorType {
        Indicator_Number
    }

    public enum ScreenOrientationType {
        Screenorientation_Default,
        ScreenOrientation_Portrait
    }
}
