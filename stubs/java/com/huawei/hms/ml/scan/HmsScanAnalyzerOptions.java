// Stand-in for Huawei ScanKit (com.huawei.hms.ml.scan), a vendor mobile service that can't be had here: only the
// members this app calls.
package com.huawei.hms.ml.scan;

/** Which code types a scan looks for (a bit set of HmsScan.*_SCAN_TYPE). */
public class HmsScanAnalyzerOptions {

    private final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {

        private int scanTypes;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int t : moreTypes) {
                scanTypes |= t;
            }
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
