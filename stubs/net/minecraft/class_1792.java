// Stand-in for the game's item; the item registry gives one for each identifier.
package net.minecraft;

public class class_1792 {
}
