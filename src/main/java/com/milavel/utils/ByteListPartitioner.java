package com.milavel.utils;

import java.util.ArrayList;
import java.util.List;

public class ByteListPartitioner {
    public static byte[] convertToByteArray(List<Byte> byteList) {
        byte[] byteArray = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            byteArray[i] = byteList.get(i);
        }
        return byteArray;
    }

    // Splits the given list into consecutive chunks of at most 'n' elements
    public static List<List<Byte>> partition(List<Byte> list, int n) {
        // create an empty list where each element is a bucket holding up to 'n' elements
        List<List<Byte>> partition = new ArrayList<>();

        // n must be positive, because with zero, i never advances. 10 elements with n 4 give
        // chunks of 4, 4 and 2, and an empty list gives no chunks. Chunks are subList views, so
        // list must not change structure while they are in use.
        for (int i = 0, j = n; i < list.size(); i = j, j = j + n) {
            // To handle cases when the size of the list is not multiple of n
            if (j > list.size()) {
                j = list.size();    // copy the remaining sublist to the last bucket
            }

            // get a subset of the list from index 'i' to 'j' and
            // copy all elements of the sublist to the new bucket
            partition.add(list.subList(i, j));
        }

        return partition;
    }
}
