/*
 * Holds a Bluetooth device's MAC address and name as a plain mutable pair with getters and
 * setters.
 */
package model;

public class PrintBT {
    String btMac;
    String btName;

    public String getBTmac(){
        return btMac;
    }

    public void setBTmac(String macStr){
        this.btMac=macStr;
    }

    public String getBTname(){
        return btName;
    }

    public void setBTname(String btName){
        this.btName=btName;
    }
}
