/*
 * Tests the account mapper in a full Spring context. Each test runs in a transaction that Spring
 * rolls back afterwards, so seeded rows do not leak into other tests. Rows are seeded through the
 * account helper, whose keys all end in the given number under one app code. The tests then check
 * lookups by single keys, key combinations, login identifiers, user-id lists, paging, counts and
 * masked listing. Expected values are the saved entities themselves, so the checks depend on
 * Lombok's equals comparing every field, including the generated id.
 */
package com.tormeria.server.repository;

import static org.junit.jupiter.api.Assertions.*;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.tormeria.common.pojo.query.UcAccountQuery;
import com.tormeria.common.pojo.systemauthVo.AccountResVo;
import com.tormeria.server.pojo.entity.UcAccountEntity;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class UcAccountMapperTest {
    /**
     * Every seeded row carries this app code, and most queries filter on it.
     */
    private static final String APP = "mapper-test";
    /**
     * Boxed Short values, so they pass straight to the entity's Short setters and the mapper's
     * arguments.
     */
    private static final Short ONE = 1, TWO = 2;

    @Autowired
    private UcAccountMapper mapper;

    /** saves an active account whose keys all end in n */
    private UcAccountEntity account(int n, Short userType, Short status) {
        UcAccountEntity account = new UcAccountEntity();
        account.setAccountId("mt-acc" + n);
        account.setAccountNo("mt-no" + n);
        account.setLoginName("mt-login" + n);
        // The ten-digit prefix plus n gives an eleven-digit number; n=1 gives 13812345671, which
        // later tests look up and mask.
        account.setRelatedMobileNumber("1381234567" + n);
        account.setEmail("mt" + n + "@example.com");
        account.setUserId("mt-user" + n);
        account.setAppCode(APP);
        account.setUserType(userType);
        account.setStatus(status);
        account.setIsActive(ONE);
        // save must report one affected row. The returned entity, with its id filled in, is what
        // the tests compare against.
        assertEquals(1, mapper.save(account));
        return account;
    }

    /**
     * Base filter: test app code with status 1; isActive stays null unless a test sets it.
     */
    private UcAccountQuery query() {
        UcAccountQuery query = new UcAccountQuery();
        query.setAppCode(APP);
        query.setStatus(ONE);
        return query;
    }

    @Test
    void saveInsertsThenUpdatesOnlyNonNullFields() {
        UcAccountEntity account = account(1, ONE, ONE);
        // Saving without an id inserts the row and writes the generated id back into the entity.
        assertNotNull(account.getId());
        assertEquals(account, mapper.findByAccountId("mt-acc1"));
        // Saving again, now with an id, updates the row. The null email must leave the stored
        // email unchanged.
        account.setLoginName("renamed");
        account.setEmail(null);
        assertEquals(1, mapper.save(account));
        UcAccountEntity stored = mapper.selectByAccountId("mt-acc1");
        assertEquals("renamed", stored.getLoginName());
        assertEquals("mt1@example.com", stored.getEmail());
    }

    @Test
    void findsOneAccountByItsKeys() {
        UcAccountEntity account = account(1, ONE, ONE);
        assertEquals(account, mapper.findByAccountIdAndAppCode("mt-acc1", APP));
        assertNull(mapper.findByAccountIdAndAppCode("mt-acc1", "other"));
        assertEquals(account, mapper.selectByUserId("mt-user1"));
        assertEquals(account, mapper.findByUserIdAndUserType("mt-user1", ONE));
        assertEquals(account, mapper.findByUserIdAndUserTypeAndStatus("mt-user1", ONE, ONE));
        assertEquals(List.of(account), mapper.selectListByUserIdAndUserTypeAndAppCode("mt-user1", ONE, APP));
        assertEquals(account, mapper.selectByAccountNO("mt-no1"));
        assertEquals(account, mapper.selectByAccountNoAndAppCode("mt-no1", APP));
        assertEquals(account, mapper.selectByUserTypeAndAppCodeAndStatusAndEmail(ONE, APP, ONE, "mt1@example.com"));
        assertEquals(Optional.of(account), mapper.selectByAccountNoAndUserTypeAndAppCodeAndStatus("mt-no1", ONE, APP, ONE));
        // With status 2 the row does not match, and an empty Optional comes back instead of null.
        assertEquals(Optional.empty(), mapper.selectByAccountNoAndUserTypeAndAppCodeAndStatus("mt-no1", ONE, APP, TWO));
    }

    @Test
    void findsLoginAccountsOfTheGivenStatusAndUserType() {
        // Account 1 is type 1 with status 1, account 2 is type 1 with status 2, and account 3 is
        // type 2.
        UcAccountEntity account = account(1, ONE, ONE), disabled = account(2, ONE, TWO);
        account(3, TWO, ONE);
        assertEquals(List.of(account), mapper.selectListByUserTypeAndAppCodeAndAccountNoOrRelatedMobileNumber(ONE, APP, "mt-no1"));
        // The same OR condition matches on the mobile number instead of the account number.
        assertEquals(account, mapper.selectByUserTypeAndAppCodeAndAccountNoOrRelatedMobileNumber(ONE, APP, "13812345671"));
        assertEquals(disabled, mapper.selectByUserTypeAndAppCodeAndStatusAndAccountNoOrRelatedMobileNumber(ONE, APP, TWO, "13812345672"));
        // Account 1 has status 1, so asking for status 2 by its account number yields null.
        assertNull(mapper.selectByUserTypeAndAppCodeAndStatusAndAccountNoOrRelatedMobileNumber(ONE, APP, TWO, "mt-no1"));
        assertEquals(List.of(account), mapper.selectListByUserTypeAndAppCodeAndAccountNoOrLoginName(ONE, APP, "mt-login1"));
        // Login 2 exists but has status 2, so this returns an empty list, not null.
        assertEquals(List.of(), mapper.selectListByUserTypeAndAppCodeAndStatusAndAccountNoOrLoginName(ONE, APP, ONE, "mt-login2"));
        assertEquals(List.of(account), mapper.selectByLoginNameAndUserTypeAndStatusAndAppCode("mt-login1", ONE, ONE, APP));
        // Login 3 belongs to user type 2, so the type-1 lookup finds nothing.
        assertEquals(List.of(), mapper.selectByLoginNameAndUserTypeAndStatusAndAppCode("mt-login3", ONE, ONE, APP));
    }

    @Test
    void findsAccountsOfListedUsers() {
        UcAccountEntity first = account(1, ONE, ONE), third = account(3, ONE, ONE);
        account(2, ONE, ONE);
        List<String> userIds = List.of("mt-user1", "mt-user3");
        // Account 2's user is not listed. Results are compared as sets because their order is not
        // asserted.
        assertEquals(Set.of("mt-acc1", "mt-acc3"), Set.copyOf(mapper.selectAccountIdsByUserIds(userIds)));
        assertEquals(Set.of(first, third), Set.copyOf(mapper.selectByUserIds(userIds)));
    }

    @Test
    void pagesAccountsByCondition() {
        account(1, ONE, ONE);
        account(2, TWO, ONE);
        account(4, ONE, TWO);
        UcAccountEntity third = account(3, ONE, ONE);
        // Only rows 1, 2 and 3 have status 1. Page 2 of size 2 holds the third of them, account 3,
        // while getTotal still counts all 3.
        PageHelper.startPage(2, 2);
        Page<UcAccountEntity> page = mapper.selectByCondition(query());
        assertEquals(3, page.getTotal());
        assertEquals(List.of(third), page);
        // startPage applied only to the previous query, so this count is unpaged.
        assertEquals(3L, mapper.selectCountByCondition(query()));
    }

    @Test
    void listsActiveAccountsPlainAndDesensitized() {
        account(1, ONE, ONE);
        // Account 2 has status 2, so only account 1 is listed.
        account(2, ONE, TWO);
        UcAccountQuery query = query();
        query.setIsActive(ONE);
        List<AccountResVo> plain = mapper.selectByIsActiveAndStatusAndAppCode(query);
        assertEquals(List.of("mt-acc1"), plain.stream().map(AccountResVo::getAccountId).toList());
        assertEquals("13812345671", plain.get(0).getRelatedMobileNumber());
        List<AccountResVo> masked = mapper.selectByIsActiveAndStatusAndAppCodeAntianaphylaxis(query);
        // The masked query hides digits four to seven, turning 13812345671 into 138****5671.
        // Patching the plain row to that value makes the two lists equal.
        plain.get(0).setRelatedMobileNumber("138****5671");
        assertEquals(plain, masked);
    }

    @Test
    void listsAnAppsAccountsOfOneUserType() {
        UcAccountEntity first = account(1, ONE, ONE), second = account(2, ONE, TWO), third = account(3, ONE, ONE);
        account(4, TWO, ONE);
        // All three type-1 rows are counted regardless of status; account 4 is type 2.
        assertEquals(3, mapper.countAccountByAppCodeAndUserType(APP, ONE));
        // Status 1 excludes account 2, leaving accounts 1 and 3 in that order.
        assertEquals(List.of(first, third), mapper.findListByAppCodeAndUserTypeAndStatus(APP, ONE, ONE));
        // Start row 1 with size 1 skips the first type-1 row and returns account 2, so this query
        // ignores status.
        assertEquals(List.of(second), mapper.getAccountByAppCodeAndUserTypeAndStartRowAndSize(APP, ONE, 1, 1));
    }
}
