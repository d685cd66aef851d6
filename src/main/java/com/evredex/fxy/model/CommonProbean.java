package com.evredex.fxy.model;

/**
 * Declares no members, so instances carry no state.
 */
public class CommonProbean {
}
