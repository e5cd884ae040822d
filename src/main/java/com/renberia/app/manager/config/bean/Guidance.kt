/*
 * Declares Guidance as an empty class with no fields or methods.
 */
package com.renberia.app.manager.config.bean

class Guidance
