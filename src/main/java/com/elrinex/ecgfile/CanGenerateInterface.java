package com.elrinex.ecgfile;

/**
 * Marks a section class whose fields DescriptionFileUtils writes into the description file.
 */
interface CanGenerateInterface {
}
