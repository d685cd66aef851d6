// Stand-in for the printer vendor's F2 SDK (com.beeprt.sdk, not served by any reachable
// registry): only the member this app calls.
// F2Data prepares the raster rows that follow a GS v 0 header for the F2 model. The header already
// fixes the byte count (bytesPerLine * rows), so the result has the same length as the input. The
// vendor's own adjustment is not known; this stand-in returns the rows unchanged (a copy), which
// is the plain GS v 0 raster the header announces.
package com.beeprt.sdk;

public class F2Function {

    public static byte[] F2Data(byte[] raster) {
        return raster == null ? new byte[0] : raster.clone();
    }
}
