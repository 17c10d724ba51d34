/*
 * Holds an item registration hook whose package-private register method has an empty body.
 */
package com.sydavik.steamworks.setup;

public class ModItems {

    static void register() {

    }

}
