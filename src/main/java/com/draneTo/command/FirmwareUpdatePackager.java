/*
 * Splits a firmware image into the frames of an update. updateStep1 gives a header carrying the
 * packet count and total length. updateStep2 cuts the image into payload packets of up to 1024
 * bytes, each with a checksum. updateStep3 gives the closing frame, and UpdatePrinter sends the
 * three in that order.
 */
package com.draneTo.command;

import java.util.ArrayList;

public class FirmwareUpdatePackager {
    private byte[] fwdata;
    private int length = 0;
    private int packgeCount = 0;
    private final int size = 1024;

    public FirmwareUpdatePackager(byte[] fwdata) {
        this.fwdata = fwdata;
        this.length = fwdata.length;
        // Ceiling division: a 2500-byte image gives (2500 + 1023) / 1024 = 3 packets. A null image
        // throws at fwdata.length.
        this.packgeCount = ((this.length + 1023) / 1024);
    }

    public byte[] updateStep1() {
        byte[] command = new byte[9];
        command[0] = 16;
        command[1] = -1;
        command[2] = -96;
        command[3] = 4;
        command[4] = ((byte) this.packgeCount);
        // The total length is written big-endian, most significant byte first.
        command[5] = ((byte) (0xFF & this.length >> 24));
        command[6] = ((byte) (0xFF & this.length >> 16));
        command[7] = ((byte) (0xFF & this.length >> 8));
        command[8] = ((byte) (this.length & 0xFF));
        return command;
    }

    public ArrayList<byte[]> updateStep2() {
        ArrayList packets = new ArrayList();
        int i = 0;
        while (i < this.length) {
            int j = this.length - i;
            if (j > 1024) {
                j = 1024;
            }
            // Seven header bytes, then the payload, then one checksum byte, so a final 452-byte
            // chunk makes a 460-byte packet.
            byte[] packet = new byte[j + 8];
            packet[0] = 16;
            packet[1] = -1;
            packet[2] = -96;
            packet[3] = 5;
            packet[4] = ((byte) (i + 1));
            // The payload length is stored low byte first: 452 gives 196, then 1.
            packet[5] = ((byte) (j % 256));
            packet[6] = ((byte) (j / 256));

            System.arraycopy(this.fwdata, i, packet, 7, j);
            // checksum: low byte of the unsigned sum of the payload
            int l = 7;
            int k = 0;
            while (l < j + 7) {

                if (packet[l] >= 0) {
                    k += packet[l];
                } else {
                    k += (packet[l] + 256);
                }
                l++;
            }
            packet[(j + 7)] = ((byte) k);
            packets.add(packet);
            i += 1024;
        }
        return packets;
    }

    public byte[] updateStep3() {
        byte[] command = new byte[4];
        command[0] = 16;
        command[1] = -1;
        command[2] = -96;
        command[3] = 6;
        return command;
    }
}
