/*
 * Empty class; DeviceInfo uses its simple name as a tag string.
 */
package com.miravel.device;

public class TagHolder {
}
