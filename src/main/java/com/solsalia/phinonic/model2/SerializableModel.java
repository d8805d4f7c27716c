/*
 * Empty Serializable class with no fields or methods, usable as a serializable base type.
 */
package com.solsalia.phinonic.model2;

import java.io.Serializable;

public class SerializableModel implements Serializable{}
