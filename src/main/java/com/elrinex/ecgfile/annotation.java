package com.elrinex.ecgfile;

/**
 * [annotation] section, written with no keys.
 */
class annotation implements CanGenerateInterface {
}
