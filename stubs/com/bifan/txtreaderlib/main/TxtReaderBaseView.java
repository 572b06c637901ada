/*
 * Stand-in for com.bifan.txtreaderlib.main.TxtReaderBaseView (TxtReader, not served): the
 * library's reader view, named here only as a type (ReaderPageListener's parameter); the
 * stand-in reader screen (HwTxtPlayActivity) shows its pages without it.
 */
package com.bifan.txtreaderlib.main;

public class TxtReaderBaseView {
}
