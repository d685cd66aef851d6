/*
 * Scans a dotted string and checks its first segment as a possible IPv4 octet.
 */
package com.milavel.utils;

public class IPString {
    public static byte[] IsIPValid(String str){
        byte[] ipAddr = new byte[4];
        // The added dot ends the last segment, so the loop also finds a dot in input with none.
        String ipString = str+".";
        for (int i=0;i<ipString.length();i++){
            if ('.'== ipString.charAt(i)){
                int pos = i+0;
                // The first segment must be 1 to 3 characters long, so "1234.5" (first dot at 4)
                // and ".5" (dot at 0) both stop here.
                if ((pos>3) ||(pos <=0)) {
                    return  null;
                }
                try{
                    int k = Integer.parseInt(ipString.substring(0, i));
                    if (k >=0 && k <=255){
                        ipAddr[0] = (byte)k;
                    }
                }catch (NumberFormatException ex){
                    return  null;
                }
                return  null;
            }
        }
        return  null;
    }
}
