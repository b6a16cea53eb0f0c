package com.lannorel.percusioncumbiatropical;

/**
 * Bank 3. Its own loops and pad samples are not in the sources, so this is bank 2's screen
 * (percusioncumbia2: its layout, sounds and saved settings) under bank 3's name.
 */
public class percusioncumbia3 extends percusioncumbia2 {
}
