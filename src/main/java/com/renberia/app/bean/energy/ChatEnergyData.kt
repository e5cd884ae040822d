/*
 * Declares an empty class with no properties or methods.
 */
package com.renberia.app.bean.energy

class ChatEnergyData
