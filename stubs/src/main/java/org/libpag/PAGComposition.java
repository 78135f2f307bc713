/*
 * Stand-in for libpag's PAGComposition (org.libpag), the base of PAGFile.
 */
package org.libpag;

public class PAGComposition {
}
