/*
 * Text formatter that rejects any string the compiled pattern does not match in full.
 */
package com.gv.card.service.features.common.formatter;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;

/**
 * A formatter that accepts only text that the whole pattern matches.
 */
public class RegexFormatter extends DefaultFormatter {

    private static final long serialVersionUID = 1L;

    private final Pattern pattern;

    public RegexFormatter(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        // matches() needs the entire text to match, so a partial match also throws; the error
        // offset is always 0.
        if (!pattern.matcher(text).matches()) {
            throw new ParseException("Does not match " + pattern + ": " + text, 0);
        }
        return super.stringToValue(text);
    }
}
