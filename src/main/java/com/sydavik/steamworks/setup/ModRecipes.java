/*
 * Holds a recipe registration hook whose package-private register method has an empty body.
 */
package com.sydavik.steamworks.setup;

public class ModRecipes {

    static void register() {

    }
}
